<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
	<title>Help</title>
	<maps>
		<homeID>gui:program_tree</homeID>
		<mapref location="../Combination_UR5_E67OFF/map.jhm"/>
	</maps>
</helpset>
